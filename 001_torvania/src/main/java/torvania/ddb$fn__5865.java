package torvania;

/** (defmethod datafy/data-to-object [:map ProvisionedThroughput] ...) */
public final class ddb$fn__5865 extends torvania.datafy.BeanFn {
    public ddb$fn__5865() { super(com.amazonaws.services.dynamodb.model.ProvisionedThroughput.class); }
}
