// Stands in for the server's detection result page (GET result?type&code&seq): the HTML the result web view shows, calling the app's "Android" bridge.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject

fun Backend.resultPage(r: Request): Raw {
    val seq = r.text("seq").trim().toLongOrNull()
    val product = data.getAsJsonArray("products")?.map { it.asJsonObject }
        ?.firstOrNull { seq != null && seq >= it.get("startSeq").asLong && seq <= it.get("endSeq").asLong }
    val html = StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Result</title></head><body>")
    html.append("<p id=\"code\">").append(escape(r.text("type"))).append(" ").append(escape(r.text("code"))).append("</p>")
    if (product == null) {
        html.append("<h2 id=\"status\">Not registered</h2><p>No product is registered for sequence ").append(escape(r.text("seq"))).append(".</p>")
    } else {
        html.append("<h2 id=\"status\">Genuine product</h2>")
        html.append("<h3 id=\"product\">").append(escape(product.text("prodNm"))).append("</h3>")
        html.append("<p>").append(escape(product.text("prodCl"))).append(" · ").append(escape(product.text("prodTypeNm"))).append("</p>")
        val contents = listOf(
            mapOf("DETAIL_TITLE" to product.text("prodNm"), "DETAIL_VAL" to product.text("bizLogoPath"), "DETAIL_TYP_CD" to "N05", "STRT_TIME" to 0),
            mapOf("DETAIL_TITLE" to product.text("prodCl"), "DETAIL_VAL" to product.text("prodTypeNm"), "DETAIL_TYP_CD" to "N03", "STRT_TIME" to 0),
        )
        val json = Gson().toJson(Gson().toJson(contents)).replace("</", "<\\/")
        html.append("<button id=\"images\" onclick='Android.showImage(").append(json.replace("'", "&#39;")).append(")'>Images</button>")
    }
    html.append("<button id=\"report\" onclick=\"Android.gotoWriteQna('1')\">Report</button></body></html>")
    return Raw(html.toString().toByteArray(), "text/html; charset=utf-8")
}

private fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

private fun escape(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
