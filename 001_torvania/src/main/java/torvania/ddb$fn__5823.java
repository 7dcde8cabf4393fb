package torvania;

/** (defmethod datafy/property-to-object [GetItemResult :item] ...) */
public final class ddb$fn__5823 extends torvania.datafy.BeanFn {
    public ddb$fn__5823() { super(com.amazonaws.services.dynamodb.model.GetItemResult.class); }
}
