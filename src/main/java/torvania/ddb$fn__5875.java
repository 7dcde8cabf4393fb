package torvania;

/** data-to-object [:map DeleteItemRequest] */
public final class ddb$fn__5875 extends torvania.datafy.BeanFn {}
