package torvania;

/** data-to-object [:map DeleteTableRequest] */
public final class ddb$fn__5877 extends torvania.datafy.BeanFn {}
