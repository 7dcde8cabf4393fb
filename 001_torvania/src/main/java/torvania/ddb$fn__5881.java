package torvania;

/** (extend UpdateTableResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5881 extends torvania.datafy.BeanFn {
    public ddb$fn__5881() { super(com.amazonaws.services.dynamodb.model.UpdateTableResult.class); }
}
