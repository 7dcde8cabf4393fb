package torvania;

/** object-to-data of ListTablesResult */
public final class ddb$fn__5885 extends torvania.datafy.BeanFn {}
