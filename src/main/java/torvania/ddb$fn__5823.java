package torvania;

/** property-to-object [GetItemResult :item] */
public final class ddb$fn__5823 extends torvania.datafy.BeanFn {}
