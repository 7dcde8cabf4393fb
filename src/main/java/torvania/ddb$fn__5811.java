package torvania;

/** property-to-object [PutItemRequest :item] */
public final class ddb$fn__5811 extends torvania.datafy.BeanFn {}
