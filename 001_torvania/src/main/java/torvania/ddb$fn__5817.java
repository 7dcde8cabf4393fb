package torvania;

/** (defmethod datafy/property-to-object [PutItemRequest :expected] ...) */
public final class ddb$fn__5817 extends torvania.datafy.BeanFn {
    public ddb$fn__5817() { super(com.amazonaws.services.dynamodb.model.PutItemRequest.class); }
}
