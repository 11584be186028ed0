// Placeholder 3D shader, fragment side: base colour (vertex colour x diffuse colour x diffuse
// texture), then the tints the game's setters set (darken, darken/gray colour, spot colour,
// desaturate) and fog.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;

#if defined(texCoord0Flag) && defined(diffuseTextureFlag)
#define textureFlag
uniform sampler2D u_diffuseTexture;
varying vec2 v_texCoord0;
#endif

#ifdef diffuseColorFlag
uniform vec4 u_diffuseColor;
#endif

#ifdef blendedFlag
uniform float u_opacity;
#endif

#ifdef alphaTestFlag
uniform float u_alphaTest;
#endif

#ifdef darkenFlag
uniform float u_darken;
#endif
#ifdef darkenColorFlag
uniform vec4 u_darkenColor;
#endif
#ifdef grayColorFlag
uniform vec4 u_grayColor;
#endif
#ifdef dungeonSpotFlag
uniform vec4 u_spotColor;
#endif

#if defined(fogFlag) || defined(fogTextureFlag)
varying float v_fog;
#endif
#ifdef fogTextureFlag
uniform sampler2D u_fogTexture;
#elif defined(fogFlag)
uniform vec4 u_fogColor;
#endif

void main() {
	vec4 color = v_color;
#ifdef textureFlag
	color *= texture2D(u_diffuseTexture, v_texCoord0);
#endif
#ifdef diffuseColorFlag
	color *= u_diffuseColor;
#endif
#ifdef blendedFlag
	color.a *= u_opacity;
#endif
#ifdef alphaTestFlag
	if (color.a <= u_alphaTest)
		discard;
#endif

#ifdef desaturateFlag
	color.rgb = vec3(dot(color.rgb, vec3(0.299, 0.587, 0.114)));
#endif
#ifdef grayColorFlag
	color.rgb = mix(color.rgb, vec3(dot(color.rgb, vec3(0.299, 0.587, 0.114))) * u_grayColor.rgb, u_grayColor.a);
#endif
#ifdef darkenColorFlag
	color.rgb *= u_darkenColor.rgb;
#endif
#ifdef dungeonSpotFlag
	color.rgb *= u_spotColor.rgb;
#endif
#ifdef darkenFlag
	// u_darken is a brightness: 1 leaves the colour, 0 is black.
	color.rgb *= u_darken;
#endif

#ifdef fogTextureFlag
	vec4 fog = texture2D(u_fogTexture, vec2(v_fog, 0.5));
	color.rgb = mix(color.rgb, fog.rgb, v_fog * fog.a);
#elif defined(fogFlag)
	color.rgb = mix(color.rgb, u_fogColor.rgb, v_fog);
#endif

#ifndef blendedFlag
	color.a = 1.0;
#endif
	gl_FragColor = color;
}
