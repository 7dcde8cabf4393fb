package torvania;

/** data-to-object [:map UpdateTableRequest] */
public final class ddb$fn__5849 extends torvania.datafy.BeanFn {}
