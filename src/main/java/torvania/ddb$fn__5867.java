package torvania;

/** data-to-object [:map KeySchema] */
public final class ddb$fn__5867 extends torvania.datafy.BeanFn {}
