/*
 * Page of diamond log entries returned by getDiamondLog, requested with page and pageSize.
 */
package com.zj.provider.service.wallet.beans

/**
 * In the sample, each id arrives as a quoted string, while DiamondHistoryItemInfo declares id as
 * Long. content is null when the field is missing, so check it before iterating.
 */
class DiamondHistoryInfo {


    /**
     * content : [{"id":"407163342456528896","userid":1,"time":1570786718388,"type":1,"num":150},{"id":"406928409998344192","userid":1,"time":1570730747695,"type":1,"num":15},{"id":"406928401434349568","userid":1,"time":1570730745655,"type":1,"num":650},{"id":"406001229416890368","userid":1,"time":1570509930659,"type":1,"num":150},{"id":"405600813313282048","userid":1,"time":1570414434366,"type":1,"num":15},{"id":"405441881237463040","userid":1,"time":1570376562180,"type":1,"num":150},{"id":"402014927400603648","userid":1,"time":1569559490502,"type":1,"num":650},{"id":"401198926262603776","userid":1,"time":1569364988355,"type":1,"num":600},{"id":"400931629915623424","userid":1,"time":1569301237450,"type":1,"num":150},{"id":"396963947299434496","userid":1,"time":1568355424382,"type":1,"num":20}]
     */

    var content: List<DiamondHistoryItemInfo>? = null
}
