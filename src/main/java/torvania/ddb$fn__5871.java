package torvania;

/** data-to-object [:atom ScalarAttributeType] */
public final class ddb$fn__5871 extends torvania.datafy.BeanFn {}
