package torvania;

/** (defmethod datafy/data-to-object [:map DeleteTableRequest] ...) */
public final class ddb$fn__5877 extends torvania.datafy.BeanFn {
    public ddb$fn__5877() { super(com.amazonaws.services.dynamodb.model.DeleteTableRequest.class); }
}
