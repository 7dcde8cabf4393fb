package torvania;

/** object-to-data of CreateTableResult */
public final class ddb$fn__5953 extends torvania.datafy.BeanFn {}
