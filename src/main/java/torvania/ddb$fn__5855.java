package torvania;

/** data-to-object [:map CreateTableRequest] */
public final class ddb$fn__5855 extends torvania.datafy.BeanFn {}
