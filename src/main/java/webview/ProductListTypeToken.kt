package webview

import com.google.gson.reflect.TypeToken
import com.valdaza.belvaro.model.ProductInfoBase
import java.lang.reflect.Type

class ProductListTypeToken : TypeToken<List<ProductInfoBase>>() {
    @JvmField
    val b: Type = type
}
