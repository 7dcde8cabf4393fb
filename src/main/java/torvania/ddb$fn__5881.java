package torvania;

/** object-to-data of UpdateTableResult */
public final class ddb$fn__5881 extends torvania.datafy.BeanFn {}
