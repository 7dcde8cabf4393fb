package torvania;

/** (defmethod datafy/property-to-object [DeleteItemResult :attributes] ...) */
public final class ddb$fn__5829 extends torvania.datafy.BeanFn {
    public ddb$fn__5829() { super(com.amazonaws.services.dynamodb.model.DeleteItemResult.class); }
}
