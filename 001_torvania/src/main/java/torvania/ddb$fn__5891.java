package torvania;

/** (extend PutItemResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5891 extends torvania.datafy.BeanFn {
    public ddb$fn__5891() { super(com.amazonaws.services.dynamodb.model.PutItemResult.class); }
}
