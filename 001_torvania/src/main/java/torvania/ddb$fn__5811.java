package torvania;

/** (defmethod datafy/property-to-object [PutItemRequest :item] ...) */
public final class ddb$fn__5811 extends torvania.datafy.BeanFn {
    public ddb$fn__5811() { super(com.amazonaws.services.dynamodb.model.PutItemRequest.class); }
}
