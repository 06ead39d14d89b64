package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Names each field by its {@link JsonKey} or {@link JsonName}, else by the field's own name.
 */
public final class JsonNaming implements FieldNamingStrategy {
   public static Gson gson() {
      return new GsonBuilder().setFieldNamingStrategy(new JsonNaming()).create();
   }

   @Override
   public String translateName(Field field) {
      JsonKey key = field.getAnnotation(JsonKey.class);
      if (key != null) {
         return key.value();
      }
      JsonName name = field.getAnnotation(JsonName.class);
      return name != null ? name.value() : field.getName();
   }
}
