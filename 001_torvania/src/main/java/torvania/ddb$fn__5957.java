package torvania;

/** (extend KeySchema datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5957 extends torvania.datafy.BeanFn {
    public ddb$fn__5957() { super(com.amazonaws.services.dynamodb.model.KeySchema.class); }
}
