package torvania;

/** object-to-data of DescribeTableResult */
public final class ddb$fn__5923 extends torvania.datafy.BeanFn {}
