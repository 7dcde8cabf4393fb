/*
 * Wraps a database value and an entity id as a read-only map. Each single lookup calls eav, or rae
 * for reverse keys, on every call, while seq and count share one Delay.
 */
package torvania.query;

import clojure.lang.*;
import torvania.db.IDb;

/** An entity of a database value: attributes, :db/id and reverse refs :ns/_attr looked up on demand. */
public final class EntityMap extends AFn implements ILookup, Seqable, Counted {
  static final Var EAV = RT.var("torvania.query", "eav"), RAE = RT.var("torvania.query", "rae");
  static final Keyword ID = Keyword.intern("db", "id");

  final IDb db;
  final Object eid;
  final Delay lazy;

  public EntityMap(IDb db, Object eid, Delay lazy) {
    this.db = db;
    this.eid = eid;
    this.lazy = lazy;
  }

  /**
   * :person/_friend calls rae with :person/friend to find the entities pointing at this one. Keys
   * that are not keywords give nil.
   */
  public Object valAt(Object k) {
    if (ID.equals(k)) return eid;
    if (!(k instanceof Keyword)) return null;
    Keyword kw = (Keyword) k;
    if (kw.getName().startsWith("_")) return RAE.invoke(db, eid, Keyword.intern(kw.getNamespace(), kw.getName().substring(1)));
    return EAV.invoke(db, eid, k);
  }

  public Object valAt(Object k, Object notFound) {
    Object v = valAt(k);
    return v == null ? notFound : v;
  }

  public Object invoke(Object k) {
    return valAt(k);
  }

  public Object invoke(Object k, Object notFound) {
    return valAt(k, notFound);
  }

  public ISeq seq() {
    return RT.seq(lazy.deref());
  }

  public int count() {
    return RT.count(lazy.deref());
  }

  /**
   * hashCode uses eid alone, which stays consistent with equals because equal maps have equivalent
   * eids.
   */
  public boolean equals(Object o) {
    return o instanceof EntityMap && Util.equiv(eid, ((EntityMap) o).eid) && db.equals(((EntityMap) o).db);
  }

  public int hashCode() {
    return Util.hash(eid);
  }
}
