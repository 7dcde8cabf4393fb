package torvania;

/** (defmethod datafy/data-to-object [:map KeySchemaElement] ...) */
public final class ddb$fn__5869 extends torvania.datafy.BeanFn {
    public ddb$fn__5869() { super(com.amazonaws.services.dynamodb.model.KeySchemaElement.class); }
}
