package torvania;

/** (defmethod datafy/data-to-object [:atom ReturnValue] ...) */
public final class ddb$fn__5863 extends torvania.datafy.BeanFn {
    public ddb$fn__5863() { super(com.amazonaws.services.dynamodb.model.ReturnValue.class); }
}
