package torvania;

/** property-to-object [PutItemRequest :expected] */
public final class ddb$fn__5817 extends torvania.datafy.BeanFn {}
