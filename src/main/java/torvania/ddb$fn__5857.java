package torvania;

/** data-to-object [:map PutItemRequest] */
public final class ddb$fn__5857 extends torvania.datafy.BeanFn {}
