package torvania;

/** (defmethod datafy/data-to-object [:atom ScalarAttributeType] ...) */
public final class ddb$fn__5871 extends torvania.datafy.BeanFn {
    public ddb$fn__5871() { super(com.amazonaws.services.dynamodb.model.ScalarAttributeType.class); }
}
