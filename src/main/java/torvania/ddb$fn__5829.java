package torvania;

/** property-to-object [DeleteItemResult :attributes] */
public final class ddb$fn__5829 extends torvania.datafy.BeanFn {}
