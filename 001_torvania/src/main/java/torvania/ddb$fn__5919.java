package torvania;

/** (extend DeleteTableResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5919 extends torvania.datafy.BeanFn {
    public ddb$fn__5919() { super(com.amazonaws.services.dynamodb.model.DeleteTableResult.class); }
}
