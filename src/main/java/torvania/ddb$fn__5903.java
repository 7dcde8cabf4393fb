package torvania;

/** object-to-data of AttributeValue */
public final class ddb$fn__5903 extends torvania.datafy.BeanFn {}
