package torvania;

/** data-to-object [:map AttributeValue] */
public final class ddb$fn__5861 extends torvania.datafy.BeanFn {}
