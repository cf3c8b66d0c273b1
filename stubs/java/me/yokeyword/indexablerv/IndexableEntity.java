// Stand-in for IndexableRecyclerView 1.x (me.yokeyword.indexablerv.IndexableEntity), which no registry
// here serves: an item that IndexableLayout sorts and groups by the text it names.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
