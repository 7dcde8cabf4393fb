package torvania;

/** (defmethod datafy/data-to-object [:map AttributeValue] ...) */
public final class ddb$fn__5861 extends torvania.datafy.BeanFn {
    public ddb$fn__5861() { super(com.amazonaws.services.dynamodb.model.AttributeValue.class); }
}
