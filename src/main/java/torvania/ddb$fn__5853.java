package torvania;

/** data-to-object [:map ListTablesRequest] */
public final class ddb$fn__5853 extends torvania.datafy.BeanFn {}
