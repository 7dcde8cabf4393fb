package torvania;

/** (defmethod datafy/data-to-object [:map KeySchema] ...) */
public final class ddb$fn__5867 extends torvania.datafy.BeanFn {
    public ddb$fn__5867() { super(com.amazonaws.services.dynamodb.model.KeySchema.class); }
}
