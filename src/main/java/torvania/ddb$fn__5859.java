package torvania;

/** data-to-object [:map ExpectedAttributeValue] */
public final class ddb$fn__5859 extends torvania.datafy.BeanFn {}
