package torvania;

/** (extend AttributeValue datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5903 extends torvania.datafy.BeanFn {
    public ddb$fn__5903() { super(com.amazonaws.services.dynamodb.model.AttributeValue.class); }
}
