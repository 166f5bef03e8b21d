package app.cache.model;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PageData {
    public List<PageNode> pages;
    public String name;
    public int currentPage;
    public JSONObject json;

    // Intentionally does nothing.
    public void setTotal(int i) {
    }

    public void setPages(List<PageNode> pages) {
        this.pages = pages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PageNode> getPages() {
        return pages;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getName() {
        return name;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public static class PageNode {
        public int level;
        public int index;
        public int total;
        public int position;
        public int count;
        public ConcurrentHashMap<String, PageData.PageNode> children;
        public ConcurrentHashMap<String, PageData.PageNode> nodes;
        public String title;
        public int status;
        public String url;
        public String icon;
        public String hint;
        public String parentId;
        public ConcurrentHashMap<String, PageData.PageNode> siblings;
        public ConcurrentHashMap<String, PageData.PageNode> related;
        public int visibility;
        public String label;
        public HashMap<String, String> attributes;
        public int depth;
        public int rank;

        public void setPosition(int position) {
            this.position = position;
        }

        public HashMap<String, String> getAttributes() {
            return this.attributes;
        }

        public int getRank() {
            return this.rank;
        }

        public String getLabel() {
            return this.label;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getCount() {
            return this.count;
        }

        public ConcurrentHashMap<String, PageData.PageNode> getNodes() {
            return this.nodes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChildren(ConcurrentHashMap<String, PageData.PageNode> children) {
            this.children = children;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getTotal() {
            return this.total;
        }

        public int getDepth() {
            return this.depth;
        }

        // Intentionally does nothing.
        public void setList(CopyOnWriteArrayList<PageNode> list) {
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void putChild(String key, PageNode node) {
            this.children.put(key, node);
        }

        public void putNode(String key, PageNode node) {
            this.nodes.put(key, node);
        }

        public void removeNode(String key) {
            if (this.nodes != null) {
                this.nodes.remove(key);
            }
        }

        public String getUrl() {
            return this.url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNodes(ConcurrentHashMap<String, PageNode> nodes) {
            this.nodes = nodes;
        }

        public void setRelated(ConcurrentHashMap<String, PageNode> related) {
            this.related = related;
        }

        public ConcurrentHashMap<String, PageData.PageNode> getChildren() {
            return this.children;
        }

        public int getStatus() {
            return this.status;
        }

        public String getParentId() {
            return this.parentId;
        }

        public String getTitle() {
            return this.title;
        }

        public int getVisibility() {
            return this.visibility;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPosition() {
            return this.position;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public int getIndex() {
            return this.index;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public ConcurrentHashMap<String, PageNode> getRelated() {
            return this.related;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setAttributes(HashMap<String, String> attributes) {
            this.attributes = attributes;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSiblings(ConcurrentHashMap<String, PageNode> siblings) {
            this.siblings = siblings;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getLevel() {
            return this.level;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void removeChild(String key) {
            if (this.children != null) {
                this.children.remove(key);
            }
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        // Intentionally does nothing.
        public void setCaption(String caption) {
        }

        public String getIcon() {
            return this.icon;
        }

        public ConcurrentHashMap<String, PageNode> getSiblings() {
            return this.siblings;
        }

        public String getHint() {
            return this.hint;
        }
    }
}
