/*
 * Collects the parts of one query and renders them with toSql. where starts the terms and and adds
 * to them, both through WhereBuilder; orderBy and limit replace any earlier value. DbUtils reads
 * the entity type and where terms back, quotes the table in toSql and passes the where values as
 * parameters.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * A query on the table of one entity class: optional where terms, one order column and a limit.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private boolean desc;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Replaces any terms set before, so where after and drops the earlier terms.
     */
    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    /**
     * Called before any where, it acts as where.
     */
    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        this.orderBy = columnName;
        this.desc = desc;
        return this;
    }

    /**
     * Zero or a negative limit leaves LIMIT out of the SQL.
     */
    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    /** The SELECT statement on the given table; its values come from getWhere().getArgs(). */
    public String toSql(String tableName) {
        // Example: from(X).where("a", "=", 1).orderBy("t", true).limit(5).toSql("x") gives SELECT
        // * FROM "x" WHERE "a" = ? ORDER BY "t" DESC LIMIT 5.
        StringBuilder sb = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        if (where != null) {
            sb.append(" WHERE ").append(where.toSql());
        }
        if (orderBy != null) {
            sb.append(" ORDER BY \"").append(orderBy).append(desc ? "\" DESC" : "\" ASC");
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }
}
