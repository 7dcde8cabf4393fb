package torvania;

/** data-to-object [:map DescribeTableRequest] */
public final class ddb$fn__5879 extends torvania.datafy.BeanFn {}
