package torvania;

/** (extend DeleteItemResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5913 extends torvania.datafy.BeanFn {
    public ddb$fn__5913() { super(com.amazonaws.services.dynamodb.model.DeleteItemResult.class); }
}
