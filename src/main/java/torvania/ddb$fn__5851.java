package torvania;

/** data-to-object [:map GetItemRequest] */
public final class ddb$fn__5851 extends torvania.datafy.BeanFn {}
