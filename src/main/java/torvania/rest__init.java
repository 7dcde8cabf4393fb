/*
 * Loads the Clojure namespace torvania.rest. The static initializer first fills every static
 * field: __init0 and __init1 look up or intern each var and build the :arglists metadata maps. It
 * then runs load() inside pushed thread bindings. load() switches into the namespace and binds
 * each var's root to its function object or plain value. The request middleware vars are bound
 * before routes, which wraps them around the routing handler. The servlet, event and startup vars
 * follow, and any failure propagates unchanged out of the class initializer.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds only static state and has no instances. The JVM runs the namespace load once, when this
 * class is initialized.
 */
public class rest__init{
/**
 * Holds clojure.core/in-ns. load() calls its raw root to create or enter the namespace before any
 * var root is bound.
 */
public static Var in_ns;
/**
 * Holds the unqualified symbol naming this namespace. It is passed to in-ns, so the vars bound
 * afterwards resolve in torvania.rest.
 */
public static AFn ns;
public static Var warn_on_reflection;
/**
 * For most names, a Var field is paired with an arglists_ field and a meta_ field. load() attaches
 * the meta_ map to the var before binding its root.
 */
public static Var set_storage_map;
/**
 * Holds the :arglists keyword, interned once in __init0.
 */
public static Keyword arglists_rest_core_1;
public static Object arglists_set_storage_map;
public static AFn meta_set_storage_map;
public static Var safe_read_string;
public static Object arglists_safe_read_string;
public static AFn meta_safe_read_string;
public static Var db_uri;
public static Object arglists_db_uri;
public static AFn meta_db_uri;
public static Var conn;
public static Object arglists_conn;
public static AFn meta_conn;
public static Var response;
public static Object arglists_response;
public static AFn meta_response;
public static Var tst;
public static Object arglists_tst;
public static AFn meta_tst;
public static Var windowed;
public static Object arglists_windowed;
public static AFn meta_windowed;
public static Var limited;
public static Object arglists_limited;
public static AFn meta_limited;
public static Var datom_GT_map;
public static Object arglists_datom_GT_map;
public static AFn meta_datom_GT_map;
public static Var prep_tx_ret;
public static Object arglists_prep_tx_ret;
public static AFn meta_prep_tx_ret;
public static Var wrap_reading_params;
public static Object arglists_wrap_reading_params;
public static AFn meta_wrap_reading_params;
public static Var matches_origin_whitelist_QMARK_;
public static Object arglists_matches_origin_whitelist_QMARK_;
public static AFn meta_matches_origin_whitelist_QMARK_;
public static Var wrap_cors_preflight;
public static Object arglists_wrap_cors_preflight;
public static AFn meta_wrap_cors_preflight;
public static Var wrap_cors_request;
public static Object arglists_wrap_cors_request;
public static AFn meta_wrap_cors_request;
public static Var html_media;
/**
 * Holds the root value for html-media: a vector of two media-type strings with quality weights.
 */
public static AFn html_media_value;
/**
 * Holds edn-media, which gets a plain string root and no arglists metadata.
 */
public static Var edn_media;
public static Var html5;
public static Object arglists_html5;
public static AFn meta_html5;
public static Var index;
public static Object arglists_index;
public static AFn meta_index;
public static Var api;
public static Object arglists_api;
public static AFn meta_api;
public static Var request_method_in;
public static Object arglists_request_method_in;
public static AFn meta_request_method_in;
public static Var stores;
public static Object arglists_stores;
public static AFn meta_stores;
public static Var catalog;
public static Object arglists_catalog;
public static AFn meta_catalog;
public static Var datoms_table;
public static Object arglists_datoms_table;
public static AFn meta_datoms_table;
public static Var db_transact;
public static Object arglists_db_transact;
public static AFn meta_db_transact;
public static Var db_info;
public static Object arglists_db_info;
public static AFn meta_db_info;
public static Var get_datoms;
public static Object arglists_get_datoms;
public static AFn meta_get_datoms;
public static Var get_range;
public static Object arglists_get_range;
public static AFn meta_get_range;
public static Var db_datoms;
public static Object arglists_db_datoms;
public static AFn meta_db_datoms;
public static Var db_entity;
public static Object arglists_db_entity;
public static AFn meta_db_entity;
public static Var query;
public static Object arglists_query;
public static AFn meta_query;
public static Var db_events;
public static Object arglists_db_events;
public static AFn meta_db_events;
public static Var load_resource;
public static Object arglists_load_resource;
public static AFn meta_load_resource;
/**
 * Holds routes. It gets no metadata, and its root is the routing function already wrapped in the
 * middleware chain.
 */
public static Var routes;
/**
 * Holds a var from the ring.middleware.params namespace. This var and wrap_keyword_params must
 * already have roots when load() composes routes.
 */
public static Var wrap_params;
public static Var wrap_keyword_params;
public static Var servlet;
public static Object arglists_servlet;
public static AFn meta_servlet;
public static Var service_queue;
public static Object arglists_service_queue;
public static AFn meta_service_queue;
public static Var event_servlet;
public static Object arglists_event_servlet;
public static AFn meta_event_servlet;
public static Var start;
public static Object arglists_start;
public static AFn meta_start;
public static Var _main;
public static Object arglists__main;
public static AFn meta__main;

/**
 * Binds every var root in dependency order and expects all static fields to be non-null first. It
 * runs inside the bindings pushed by the static initializer, because in-ns and Var.set both need
 * thread-bound vars.
 */
public static void load(){
	((IFn) in_ns.getRawRoot()).invoke(ns);
	// Runs the namespace's loading function before any var in this file is bound, so anything it
	// loads is available to the roots bound below.
	new rest$loading__4784__auto__().invoke();
	// Var.set only works on a thread-bound var. The binding pushed in the static initializer makes
	// this call valid, and popThreadBindings later discards the value.
	warn_on_reflection.set(Boolean.TRUE);
	// Runs two function objects in order, after reflection warnings are on and before the first
	// var root is bound.
	new rest$fn__12152().invoke();
	new rest$fn__12155().invoke();
	// Sets the metadata before the root so the var carries its :arglists as soon as it is
	// callable. Var.setMeta also adds the var's :ns and :name.
	set_storage_map.setMeta((IPersistentMap) meta_set_storage_map);
	set_storage_map.bindRoot(new rest$set_storage_map());
	safe_read_string.setMeta((IPersistentMap) meta_safe_read_string);
	// From here on, each bindRoot installs a new function instance as the root. Callers that go
	// through the var see the new root on their next call.
	safe_read_string.bindRoot(new rest$safe_read_string());
	db_uri.setMeta((IPersistentMap) meta_db_uri);
	db_uri.bindRoot(new rest$db_uri());
	conn.setMeta((IPersistentMap) meta_conn);
	conn.bindRoot(new rest$conn());
	response.setMeta((IPersistentMap) meta_response);
	response.bindRoot(new rest$response());
	tst.setMeta((IPersistentMap) meta_tst);
	tst.bindRoot(new rest$tst());
	windowed.setMeta((IPersistentMap) meta_windowed);
	windowed.bindRoot(new rest$windowed());
	limited.setMeta((IPersistentMap) meta_limited);
	limited.bindRoot(new rest$limited());
	datom_GT_map.setMeta((IPersistentMap) meta_datom_GT_map);
	datom_GT_map.bindRoot(new rest$datom__GT_map());
	prep_tx_ret.setMeta((IPersistentMap) meta_prep_tx_ret);
	prep_tx_ret.bindRoot(new rest$prep_tx_ret());
	// wrap-reading-params, wrap-cors-preflight and wrap-cors-request must be bound before the
	// routes composition below reads their raw roots. Moving those calls after it would invoke
	// unbound vars and fail the load.
	wrap_reading_params.setMeta((IPersistentMap) meta_wrap_reading_params);
	wrap_reading_params.bindRoot(new rest$wrap_reading_params());
	matches_origin_whitelist_QMARK_.setMeta((IPersistentMap) meta_matches_origin_whitelist_QMARK_);
	matches_origin_whitelist_QMARK_.bindRoot(new rest$matches_origin_whitelist_QMARK_());
	wrap_cors_preflight.setMeta((IPersistentMap) meta_wrap_cors_preflight);
	wrap_cors_preflight.bindRoot(new rest$wrap_cors_preflight());
	wrap_cors_request.setMeta((IPersistentMap) meta_wrap_cors_request);
	wrap_cors_request.bindRoot(new rest$wrap_cors_request());
	// Binds a constant vector rather than a function, so there is no metadata step.
	html_media.bindRoot(html_media_value);
	// Binds a literal media-type string directly as the root, with no metadata attached.
	edn_media.bindRoot("application/edn");
	html5.setMeta((IPersistentMap) meta_html5);
	html5.bindRoot(new rest$html5());
	index.setMeta((IPersistentMap) meta_index);
	index.bindRoot(new rest$index());
	api.setMeta((IPersistentMap) meta_api);
	api.bindRoot(new rest$api());
	request_method_in.setMeta((IPersistentMap) meta_request_method_in);
	request_method_in.bindRoot(new rest$request_method_in());
	stores.setMeta((IPersistentMap) meta_stores);
	stores.bindRoot(new rest$stores());
	catalog.setMeta((IPersistentMap) meta_catalog);
	catalog.bindRoot(new rest$catalog());
	datoms_table.setMeta((IPersistentMap) meta_datoms_table);
	datoms_table.bindRoot(new rest$datoms_table());
	db_transact.setMeta((IPersistentMap) meta_db_transact);
	db_transact.bindRoot(new rest$db_transact());
	db_info.setMeta((IPersistentMap) meta_db_info);
	db_info.bindRoot(new rest$db_info());
	get_datoms.setMeta((IPersistentMap) meta_get_datoms);
	get_datoms.bindRoot(new rest$get_datoms());
	get_range.setMeta((IPersistentMap) meta_get_range);
	get_range.bindRoot(new rest$get_range());
	db_datoms.setMeta((IPersistentMap) meta_db_datoms);
	db_datoms.bindRoot(new rest$db_datoms());
	db_entity.setMeta((IPersistentMap) meta_db_entity);
	db_entity.bindRoot(new rest$db_entity());
	query.setMeta((IPersistentMap) meta_query);
	query.bindRoot(new rest$query());
	db_events.setMeta((IPersistentMap) meta_db_events);
	db_events.bindRoot(new rest$db_events());
	load_resource.setMeta((IPersistentMap) meta_load_resource);
	// load-resource is the last var bound before routes. The composition that follows calls five
	// middleware functions once, at load time, not on each request.
	load_resource.bindRoot(new rest$load_resource());
	// routing handler wrapped in the middleware stack, outermost first
	routes.bindRoot(
		 ((IFn) wrap_params.getRawRoot()).invoke(
			 ((IFn) wrap_keyword_params.getRawRoot()).invoke(
				 ((IFn) wrap_reading_params.getRawRoot()).invoke(
					 ((IFn) wrap_cors_preflight.getRawRoot()).invoke(
						 ((IFn) wrap_cors_request.getRawRoot()).invoke(
							new rest$fn__12651()
							)
						)
					)
				)
			)
		);
	// Bound only after routes has its root. servlet takes a handler argument, so it receives the
	// composed chain instead of referring to a var that is still unbound.
	servlet.setMeta((IPersistentMap) meta_servlet);
	servlet.bindRoot(new rest$servlet());
	// service-queue takes a desc argument hinted as String and a clients argument. Only its
	// function object is installed here, and nothing runs yet.
	service_queue.setMeta((IPersistentMap) meta_service_queue);
	service_queue.bindRoot(new rest$service_queue());
	// event-servlet is declared with no arguments, as its metadata in __init1 shows.
	event_servlet.setMeta((IPersistentMap) meta_event_servlet);
	event_servlet.bindRoot(new rest$event_servlet());
	// start takes a port argument and is bound after servlet and event-servlet, so all of its var
	// references have roots once load() returns.
	start.setMeta((IPersistentMap) meta_start);
	start.bindRoot(new rest$start());
	// -main is bound last and takes variadic args. Callers reach it only after this class has
	// initialized, by which point every var above has a root.
	_main.setMeta((IPersistentMap) meta__main);
	_main.bindRoot(new rest$_main());
}

/**
 * Interns the namespace vars from set-storage-map through routes, plus the two ring middleware
 * vars. For each function var it also builds the :arglists list and metadata map. It must run
 * before load(), which reads these fields without null checks.
 */
public static void __init0(){
	// RT.var finds or creates the namespace and interns the named var, so the call works even when
	// the var has no root yet.
	in_ns = (Var) RT.var("clojure.core", "in-ns");
	// Passing null as the namespace makes the symbol unqualified, which is the form in-ns expects.
	ns = Symbol.intern(null, "torvania.rest");
	warn_on_reflection = (Var) RT.var("clojure.core", "*warn-on-reflection*");
	set_storage_map = (Var) RT.var("torvania.rest", "set-storage-map");
	arglists_rest_core_1 = (Keyword) RT.keyword(null, "arglists");
	// An :arglists value is a list with one vector per arity. Here there is a single arity taking
	// alias-uri-map.
	arglists_set_storage_map = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "alias-uri-map")})}));
	// Builds the metadata map that load() passes to setMeta. Its list has the same contents as the
	// arglists field above, built as a separate object.
	meta_set_storage_map = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "alias-uri-map")})})));
	safe_read_string = (Var) RT.var("torvania.rest", "safe-read-string");
	arglists_safe_read_string = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "str")})}));
	meta_safe_read_string = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "str")})})));
	db_uri = (Var) RT.var("torvania.rest", "db-uri");
	arglists_db_uri = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})}));
	meta_db_uri = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})})));
	conn = (Var) RT.var("torvania.rest", "conn");
	arglists_conn = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})}));
	meta_conn = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})})));
	response = (Var) RT.var("torvania.rest", "response");
	arglists_response = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data")})}));
	meta_response = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data")})})));
	tst = (Var) RT.var("torvania.rest", "tst");
	arglists_tst = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "req")})}));
	meta_tst = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "req")})})));
	windowed = (Var) RT.var("torvania.rest", "windowed");
	// The second parameter is a map destructured with :keys, so the function reads basis-t, as-of,
	// since and history from one map argument.
	arglists_windowed = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "db"), 
		 	RT.map(new Object[]{Keyword.intern(null, "keys"), RT.vector(new Object[]{
				 	Symbol.intern(null, "basis-t"), 
				 	Symbol.intern(null, "as-of"), 
				 	Symbol.intern(null, "since"), 
				 	Symbol.intern(null, "history")})})})}));
	meta_windowed = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "db"), 
		 	RT.map(new Object[]{Keyword.intern(null, "keys"), RT.vector(new Object[]{
				 	Symbol.intern(null, "basis-t"), 
				 	Symbol.intern(null, "as-of"), 
				 	Symbol.intern(null, "since"), 
				 	Symbol.intern(null, "history")})})})})));
	limited = (Var) RT.var("torvania.rest", "limited");
	// Like windowed, limited takes the data plus one map destructured with :keys. Here the keys
	// are offset and limit.
	arglists_limited = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "data"), 
		 	RT.map(new Object[]{Keyword.intern(null, "keys"), RT.vector(new Object[]{
				 	Symbol.intern(null, "offset"), 
				 	Symbol.intern(null, "limit")})})})}));
	meta_limited = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "data"), 
		 	RT.map(new Object[]{Keyword.intern(null, "keys"), RT.vector(new Object[]{
				 	Symbol.intern(null, "offset"), 
				 	Symbol.intern(null, "limit")})})})})));
	datom_GT_map = (Var) RT.var("torvania.rest", "datom->map");
	arglists_datom_GT_map = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "d")})}));
	meta_datom_GT_map = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "d")})})));
	prep_tx_ret = (Var) RT.var("torvania.rest", "prep-tx-ret");
	// prep-tx-ret has a single three-argument arity: tx-ret followed by storage and dbname.
	arglists_prep_tx_ret = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "tx-ret"), 
		 	Symbol.intern(null, "storage"), 
		 	Symbol.intern(null, "dbname")})}));
	meta_prep_tx_ret = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "tx-ret"), 
		 	Symbol.intern(null, "storage"), 
		 	Symbol.intern(null, "dbname")})})));
	wrap_reading_params = (Var) RT.var("torvania.rest", "wrap-reading-params");
	arglists_wrap_reading_params = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})}));
	meta_wrap_reading_params = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})})));
	matches_origin_whitelist_QMARK_ = (Var) RT.var("torvania.rest", "matches-origin-whitelist?");
	// Records the two parameters of matches-origin-whitelist?, in order: whitelist, then origin.
	arglists_matches_origin_whitelist_QMARK_ = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "whitelist"), 
		 	Symbol.intern(null, "origin")})}));
	meta_matches_origin_whitelist_QMARK_ = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "whitelist"), 
		 	Symbol.intern(null, "origin")})})));
	wrap_cors_preflight = (Var) RT.var("torvania.rest", "wrap-cors-preflight");
	arglists_wrap_cors_preflight = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})}));
	meta_wrap_cors_preflight = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})})));
	wrap_cors_request = (Var) RT.var("torvania.rest", "wrap-cors-request");
	arglists_wrap_cors_request = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})}));
	meta_wrap_cors_request = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})})));
	html_media = (Var) RT.var("torvania.rest", "html-media");
	// Holds two media types with q weights 0.9 and 0.8, so text/html ranks above
	// application/xhtml+xml in content negotiation.
	html_media_value = (AFn) RT.vector(new Object[]{"text/html;q=0.9", "application/xhtml+xml;q=0.8"});
	// edn-media has no arglists or metadata fields, because its root is a string, not a function.
	edn_media = (Var) RT.var("torvania.rest", "edn-media");
	html5 = (Var) RT.var("torvania.rest", "html5");
	// The & symbol marks forms as a rest parameter, so html5 takes any number of arguments.
	arglists_html5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "&"), 
		 	Symbol.intern(null, "forms")})}));
	meta_html5 = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "&"), 
		 	Symbol.intern(null, "forms")})})));
	index = (Var) RT.var("torvania.rest", "index");
	// index, api, stores and query each record one arity with a single request parameter named
	// request__12070__auto__.
	arglists_index = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})}));
	meta_index = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})})));
	api = (Var) RT.var("torvania.rest", "api");
	arglists_api = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})}));
	meta_api = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})})));
	request_method_in = (Var) RT.var("torvania.rest", "request-method-in");
	// request-method-in takes one argument, method-set.
	arglists_request_method_in = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "method-set")})}));
	meta_request_method_in = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "method-set")})})));
	stores = (Var) RT.var("torvania.rest", "stores");
	arglists_stores = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})}));
	meta_stores = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})})));
	catalog = (Var) RT.var("torvania.rest", "catalog");
	arglists_catalog = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage")})}));
	meta_catalog = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage")})})));
	datoms_table = (Var) RT.var("torvania.rest", "datoms-table");
	// Records the three parameters of datoms-table: id, datoms and ecell.
	arglists_datoms_table = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "id"), 
		 	Symbol.intern(null, "datoms"), 
		 	Symbol.intern(null, "ecell")})}));
	meta_datoms_table = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "id"), 
		 	Symbol.intern(null, "datoms"), 
		 	Symbol.intern(null, "ecell")})})));
	db_transact = (Var) RT.var("torvania.rest", "db-transact");
	arglists_db_transact = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})}));
	meta_db_transact = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")})})));
	db_info = (Var) RT.var("torvania.rest", "db-info");
	// db-info, db-datoms, db-entity and db-events share the parameter vector storage, dbname, t.
	arglists_db_info = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})}));
	meta_db_info = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})})));
	get_datoms = (Var) RT.var("torvania.rest", "get-datoms");
	// get-datoms and get-range both take params followed by db.
	arglists_get_datoms = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "params"), Symbol.intern(null, "db")})}));
	meta_get_datoms = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "params"), Symbol.intern(null, "db")})})));
	get_range = (Var) RT.var("torvania.rest", "get-range");
	arglists_get_range = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "params"), Symbol.intern(null, "db")})}));
	meta_get_range = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "params"), Symbol.intern(null, "db")})})));
	db_datoms = (Var) RT.var("torvania.rest", "db-datoms");
	arglists_db_datoms = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})}));
	meta_db_datoms = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})})));
	db_entity = (Var) RT.var("torvania.rest", "db-entity");
	arglists_db_entity = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})}));
	meta_db_entity = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "t")})})));
	query = (Var) RT.var("torvania.rest", "query");
	arglists_query = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})}));
	meta_query = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "request__12070__auto__")})})));
	db_events = (Var) RT.var("torvania.rest", "db-events");
	arglists_db_events = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "storage"), 
		 	Symbol.intern(null, "dbname"), 
		 	Symbol.intern(null, "t")})}));
	meta_db_events = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "storage"), 
		 	Symbol.intern(null, "dbname"), 
		 	Symbol.intern(null, "t")})})));
	load_resource = (Var) RT.var("torvania.rest", "load-resource");
	// load-resource takes two arguments, req and res.
	arglists_load_resource = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "res")})}));
	meta_load_resource = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "res")})})));
	// routes is interned here with no arglists, matching load(), which binds it without metadata.
	routes = (Var) RT.var("torvania.rest", "routes");
	// These two lookups name vars in the ring.middleware.params and ring.middleware.keyword-params
	// namespaces. RT.var only interns the vars; it does not load those namespaces.
	wrap_params = (Var) RT.var("ring.middleware.params", "wrap-params");
	wrap_keyword_params = (Var) RT.var("ring.middleware.keyword-params", "wrap-keyword-params");
}

/**
 * Finishes field setup for servlet, service-queue, event-servlet, start and -main. It must run
 * after __init0 and before load(), which binds these vars last.
 */
public static void __init1(){
	servlet = (Var) RT.var("torvania.rest", "servlet");
	arglists_servlet = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})}));
	meta_servlet = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "handler")})})));
	service_queue = (Var) RT.var("torvania.rest", "service-queue");
	// The desc symbol carries {:tag String} metadata. That makes the :arglists entry record a
	// String type hint for that parameter.
	arglists_service_queue = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "desc"))
							.withMeta((IPersistentMap) RT.map(Keyword.intern(null, "tag"), Symbol.intern(null, "String"))), 
		 	Symbol.intern(null, "clients")})}));
	meta_service_queue = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "desc"))
							.withMeta((IPersistentMap) RT.map(Keyword.intern(null, "tag"), Symbol.intern(null, "String"))), 
		 	Symbol.intern(null, "clients")})})));
	event_servlet = (Var) RT.var("torvania.rest", "event-servlet");
	// A list holding one empty vector records a single zero-argument arity.
	arglists_event_servlet = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
	meta_event_servlet = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})})));
	start = (Var) RT.var("torvania.rest", "start");
	arglists_start = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "port")})}));
	meta_start = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "port")})})));
	_main = (Var) RT.var("torvania.rest", "-main");
	// -main records one variadic arity: & followed by args.
	arglists__main = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "&"), 
		 	Symbol.intern(null, "args")})}));
	meta__main = (AFn) RT.map(
		 Keyword.intern(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{
		 	Symbol.intern(null, "&"), 
		 	Symbol.intern(null, "args")})})));
}

// Rethrows any throwable, checked ones included, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
	// The cast to T is unchecked, and no cast is applied at run time, so the original throwable
	// propagates unchanged whatever its type.
	throw (T) thrown;
}

static{
	// A static initializer cannot throw checked exceptions. The catch below lets any throwable
	// through, and the JVM then raises it as the class's initialization failure.
	try{
		// Both field-setup methods run before load(). Calling load() first would dereference null
		// Var fields.
		__init0();
		__init1();
		// Pushes thread bindings for *ns*, the class loader taken from this class, and other
		// compiler vars. Those bindings are what let in-ns and Var.set succeed inside load().
		clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.rest__init").getClassLoader());
		try{
			// Runs inside the inner try so the bindings are popped whether load() finishes or
			// throws.
			load();
		}
		finally{
			// Pops the bindings pushed just above, restoring the thread's earlier *ns* and
			// reflection-warning values even after a failure.
			Var.popThreadBindings();
		}
	}
	catch(Throwable thrown){
		// The throw keyword makes the compiler treat this path as ending here. rethrow itself
		// throws first, so its return value is never used.
		throw rethrow(thrown);
	}
}
}
