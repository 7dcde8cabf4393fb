package torvania;

/** property-to-object [DeleteItemRequest :expected] */
public final class ddb$fn__5835 extends torvania.datafy.BeanFn {}
