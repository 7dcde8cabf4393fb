package torvania;

/** (extend DescribeTableResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5923 extends torvania.datafy.BeanFn {
    public ddb$fn__5923() { super(com.amazonaws.services.dynamodb.model.DescribeTableResult.class); }
}
