package torvania;

/** data-to-object [:atom ReturnValue] */
public final class ddb$fn__5863 extends torvania.datafy.BeanFn {}
