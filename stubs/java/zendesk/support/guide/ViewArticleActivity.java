// Stand-in for the Zendesk Support SDK (no help-centre server here): an article cannot be fetched, so nothing opens.
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;

import zendesk.configurations.Configuration;

public class ViewArticleActivity {
    public static ArticleConfigurationBuilder builder(long articleId) {
        return new ArticleConfigurationBuilder(articleId);
    }

    public static class ArticleConfigurationBuilder {
        private final long articleId;

        ArticleConfigurationBuilder(long articleId) {
            this.articleId = articleId;
        }

        public void show(Context context, Configuration... configurations) {
            Log.i("ViewArticleActivity", "help-centre article " + articleId + " is not available");
        }
    }
}
