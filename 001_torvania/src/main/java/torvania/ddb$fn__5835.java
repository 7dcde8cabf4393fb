package torvania;

/** (defmethod datafy/property-to-object [DeleteItemRequest :expected] ...) */
public final class ddb$fn__5835 extends torvania.datafy.BeanFn {
    public ddb$fn__5835() { super(com.amazonaws.services.dynamodb.model.DeleteItemRequest.class); }
}
