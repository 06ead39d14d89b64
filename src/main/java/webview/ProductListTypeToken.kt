/*
 * Gives Gson a fixed generic type so a JSON array can be parsed into a List<ProductInfoBase>.
 */
package webview

import com.google.gson.reflect.TypeToken
import com.valdaza.belvaro.model.ProductInfoBase

class ProductListTypeToken : TypeToken<List<ProductInfoBase>>()
