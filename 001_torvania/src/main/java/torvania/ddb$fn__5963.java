package torvania;

/** (extend KeySchemaElement datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5963 extends torvania.datafy.BeanFn {
    public ddb$fn__5963() { super(com.amazonaws.services.dynamodb.model.KeySchemaElement.class); }
}
